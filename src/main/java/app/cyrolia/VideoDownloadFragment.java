/*
 * Takes a post link from the text field, the clipboard or a share intent, asks the server for the
 * post's JSON using the WebView's cookies, and saves every media item of the post into a folder
 * under the public Downloads directory. The download button either starts startDownloadFromInput
 * directly or defers it to the interstitial ad's close or display-failure callback. From there
 * fetchPostInfo leads to startDownload, which stores the post row and lists it, then to
 * downloadMedia and startFileDownload for each item, whose callbacks drive updateProgress and
 * checkDownloadComplete. A response that needs a login opens a prompt and a WebView login, and a
 * session cookie there retries the fetch. The auto-save switch starts or stops the Clipboard
 * service, and the static mainHandler resyncs that switch when it receives message 200.
 */
package app.cyrolia;

import app.instagram.MediaItem;
import app.instagram.PostInfo;
import app.instagram.InstagramParser;
import app.instagram.LinkUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.PlayVideoFullscreenActivity;
import com.example.videodownloader.tik.activity.ViewPostActivity;
import com.example.videodownloader.tik.database.AppDatabase;
import com.example.videodownloader.tik.service.Clipboard;
import com.example.videodownloader.tik.utils.BaseApp;

import j0.a_2;
import j0.b_2;
import j0.c_2;
import j0.d_2;
import j0.e_2;
import j0.f_2;
import j0.g_2;
import j0.j_2;

import ads.AdHelper;
import adapter.PostAdapter;
import api.ApiClient;
import api.ApiService;
import model.PostWithMedia;
import entity.DownloadEntity;
import entity.HistoryEntity;
import listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDownloadFragment extends Fragment {
    /**
     * Static, so code outside this instance can post to it. It is recreated by initMainHandler on
     * every onCreateView and cleared in onDestroy, so it is null whenever no view of this fragment
     * is alive.
     */
    public static Handler mainHandler;
    private ClipboardManager clipboardManager;
    private EditText linkInput;
    private RecyclerView downloadList;
    private Button downloadButton;
    private AdHelper adHelper;
    private PostAdapter adapter;
    private AlertDialog progressDialog;
    private ProgressBar countDownProgress;
    private TextView countDownText;
    private TextView downloadingText;
    /**
     * Kept as a field so LoginWebViewClient can dismiss it once a session cookie shows up. It is
     * null until showLoginWebView has run.
     */
    private Dialog loginDialog;
    SwitchCompat autoSaveSwitch;
    TextView  pasteButton;
    ConstraintLayout urlLayout;
    /**
     * List handed to PostAdapter; the item click handler indexes this same list with the adapter
     * position.
     */
    ArrayList<PostInfo> posts;
    private Activity activity;
    private MaxInterstitialAd interstitialAd;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    private FrameLayout nativeAdContainer;

    /**
     * Moves the cursor to the end of the new text; text must not be null because its length is
     * read.
     */
    private void setLinkText(String text) {
        linkInput.setText(text);
        linkInput.setSelection(text.length());
    }

    /**
     * Sums over all items, so a post with several items shows one combined percentage rather than
     * the last item's.
     */
    private void updateProgress(PostInfo post) {
        long totalSize = 0L;
        long currentSize = 0L;

        for (MediaItem item : post.mediaItems) {
            totalSize += item.totalBytes;
            currentSize += item.bytesDownloaded;
        }

        // bytesDownloaded holds bytes received and totalBytes the expected total, both set by the
        // progress callback in startFileDownload. Example: 300 of 1200 bytes gives 25.0, stored as 25.
        // Before any total is known both sums are 0, the division gives NaN, and Math.round(NaN)
        // stores 0.
        float downloadProgress = (float) currentSize / totalSize * 100.0F;
        Log.i("Download", downloadProgress + "");
        post.progress = Math.round(downloadProgress);
        adapter.updateItem(post);
    }

    /**
     * Runs from both the success and the failure callback of each item. With two items, the first
     * to finish leaves one pending and nothing happens; the second makes pending 0, and if either
     * was saved the post is marked done.
     */
    private void checkDownloadComplete(PostInfo post) {
        int pending = 0;
        int saved = 0;

        for (MediaItem item : post.mediaItems) {
            if (item.downloadState == 0) {
                pending++;
            } else if (item.downloadState == 1) {
                saved++;
            }
        }

        // downloadState is 0 while an item downloads, 1 once saved and -1 once failed. The post
        // counts as finished once no item is still downloading and at least one was saved, so a failed item
        // does not hold it back.
        if (pending == 0 && saved > 0) {
            // Status 1 is what the list click handler checks before it opens the saved media.
            post.status = 1;
            // Uses the file path of the first stored media row as the cover. A saved item's media
            // insert has already run, so at least one row exists.
            post.coverPath = AppDatabase.getInstance(activity).postDao().getPostWithMediaById(post.id).medias.get(0).getFilePath();
            adapter.updateItem(post);
            adHelper.onDownloadCompleted();
        }

    }

    /**
     * Starts one item's download and keeps item.downloadId. Progress updates bytesDownloaded and
     * totalBytes. On success a history row is stored and the file is scanned. Both success and failure
     * re-check completion.
     */
    private void startFileDownload(final long postId, final MediaItem item, final File directory, final String fileName, final PostInfo post) {
        // The listeners in this chain capture this item, post, directory and fileName, so each
        // item's callbacks touch only its own entry and the shared post.
        item.downloadId = g_2.b(item.url, directory.getPath(), fileName).a().F(new f_2() {
            public void a() {
            }
        }).D(new d_2() {
            public void onPause() {
            }
        }).C(new b_2() {
        }).E(new e_2() {
            // Each tick recomputes the whole post's percentage from all items, not only this one.
            public void a(j_2 p) {
                item.bytesDownloaded = p.a;
                item.totalBytes = p.b;
                VideoDownloadFragment.this.updateProgress(post);
            }
        }).K(new c_2() {
            public void b() {
                // Set before the insert and the completion check so checkDownloadComplete counts
                // this item as saved.
                item.downloadState = 1;
                // The history row is tied to the post through postId, the id startDownload got
                // from the post insert; checkDownloadComplete and the click handler read these
                // rows back through getPostWithMediaById.
                HistoryEntity entity = new HistoryEntity();
                entity.setPostId(postId);
                entity.setIsVideo(item.isVideo ? 1 : 0);
                entity.setFilePath(directory.getPath() + File.separator + fileName);
                entity.setUrl(item.url);
                entity.setThumbnailUrl(item.thumbnailUrl);
                AppDatabase.getInstance(activity).mediaDao().insert(entity);
                VideoDownloadFragment.this.checkDownloadComplete(post);

                try {
                    // The file is announced to the media index twice, once through the scanner
                    // connection and once through the scan broadcast. Exceptions from either are
                    // swallowed, so the item still counts as saved.
                    MediaScannerConnection.scanFile(activity, new String[]{directory.getPath() + File.separator + fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(new File(directory.getPath() + File.separator + fileName)));
                    activity.sendBroadcast(scanIntent);
                } catch (Exception ex) {
                }

            }

            public void a(a_2 p) {
                // Setting -1 removes the item from the pending count; if every item fails, saved
                // stays 0 and the post never reaches status 1.
                item.downloadState = -1;
                VideoDownloadFragment.this.checkDownloadComplete(post);
            }
        });
    }

    /**
     * Builds the target folder and a unique file name for one item, then hands off to
     * startFileDownload.
     */
    private void downloadMedia(long postId, MediaItem item, PostInfo post) {
        boolean isVideo = item.isVideo;
        // Resolves to Downloads/<app name>/Media/ on public external storage; mkdirs also creates
        // any missing parent folders.
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + this.getString(R.string.app_name) + "/Media/");
        if (!downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }

        // A .thumb subfolder is prepared next to the media folder in the same way.
        File thumbDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + this.getString(R.string.app_name) + "/Media/.thumb/");
        if (!thumbDir.isDirectory()) {
            thumbDir.mkdirs();
        }

        StringBuilder fileName = new StringBuilder();
        if (item.isVideo) {
            fileName.append("VIDEO_");
            // The millisecond clock and the item's place in the post make each name, so items
            // started in the same millisecond differ. Example: a clock value of 1234 and the
            // second item give VIDEO_1234_1.mp4.
            fileName.append(String.valueOf(System.currentTimeMillis()));
            fileName.append("_" + post.mediaItems.indexOf(item));
            fileName.append(".mp4");
        } else {
            fileName.append("IMG_");
            fileName.append(String.valueOf(System.currentTimeMillis()));
            fileName.append("_" + post.mediaItems.indexOf(item));
            fileName.append(".jpg");
        }

        this.startFileDownload(postId, item, downloadDir, fileName.toString(), post);
    }

    /**
     * Stores the post, clears the field and starts one download per item. saveLink runs before
     * setText("") because it reads the field; once the field is cleared, the onResume paste
     * compares the clipboard against this saved link and does not put the same link back.
     */
    private void startDownload(PostInfo post) {
        try {
            DownloadEntity entity = new DownloadEntity();
            entity.setUsername(post.username);
            entity.setCaption(post.caption);
            entity.setProfilePicUrl(post.profilePicUrl);
            entity.setThumbnailUrl(post.thumbnailUrl);
            entity.setPostUrl(post.postUrl);
            BaseApp.getInstance().getPreferences().saveLink(this.linkInput.getText().toString());
            this.linkInput.setText("");
            Toast.makeText(activity, "Download Started", Toast.LENGTH_LONG).show();
            // Added to the list before the database insert, so the entry appears at once with its
            // initial progress.
            this.adapter.addItem(post);
            // post.id must be set before any callback runs, because checkDownloadComplete and the
            // click handler look the post up by this id.
            long postId = AppDatabase.getInstance(activity).postDao().insert(entity);
            post.id = postId;


            for(MediaItem item : post.mediaItems) {
                this.downloadMedia(postId, item, post);
            }

        } catch (Exception ex) {
            Toast.makeText(activity, "Download Faild", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the progress dialog, rewrites the link and sends the request asynchronously. Every
     * response path dismisses the dialog before it shows a toast or a prompt or starts downloads.
     */
    private void fetchPostInfo(String link) {
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        // Ask for the post's JSON data instead of its page
        String[] urls = link.split("\\?");
        link = urls[0] + "?__a=1&__d=dis";
        this.downloadingText.setText("Checking Urls...");
        this.countDownProgress.setVisibility(View.INVISIBLE);
        // Cookies are read for the rewritten link, so a session stored by the login WebView for
        // the same host is sent with the request; the value is null when no cookies are stored.
        String cookie = CookieManager.getInstance().getCookie(link);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getPost(cookie, link).enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Three outcomes follow: media present starts the download, no media but a
                    // login marker in the body opens the login prompt, and anything else shows a
                    // failure toast.
                    PostInfo post = InstagramParser.parsePost(response.body());
                    if (VideoDownloadFragment.this.progressDialog != null && VideoDownloadFragment.this.progressDialog.isShowing()) {
                        VideoDownloadFragment.this.progressDialog.dismiss();
                    }

                    List<MediaItem> medias = post.mediaItems;
                    if (medias != null && medias.size() > 0) {
                        VideoDownloadFragment.this.startDownload(post);
                    } else if (InstagramParser.isLoginRequired(response.body())) {
                        VideoDownloadFragment.this.showLoginPrompt(true);
                    } else {
                        Toast.makeText(activity, "Download Faild", Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 404) {
                    if (VideoDownloadFragment.this.progressDialog != null && VideoDownloadFragment.this.progressDialog.isShowing()) {
                        VideoDownloadFragment.this.progressDialog.dismiss();
                    }

                    VideoDownloadFragment.this.showLoginPrompt(true);
                } else {
                    if (VideoDownloadFragment.this.progressDialog != null && VideoDownloadFragment.this.progressDialog.isShowing()) {
                        VideoDownloadFragment.this.progressDialog.dismiss();
                    }

                    Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                }

            }

            public void onFailure(Call<String> call, Throwable t) {
                if (VideoDownloadFragment.this.progressDialog != null && VideoDownloadFragment.this.progressDialog.isShowing()) {
                    VideoDownloadFragment.this.progressDialog.dismiss();
                }

                Toast.makeText(activity, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });
    }

    /**
     * The three dialog views are kept as fields so fetchPostInfo can change them while the dialog
     * shows. The dialog cannot be cancelled, so the user cannot close it before the response
     * arrives.
     */
    private void setupProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View dialogView = this.getLayoutInflater().inflate(R.layout.lay_download_dialog, null);
        this.countDownProgress = dialogView.findViewById(R.id.progressCountDown);
        this.countDownText = dialogView.findViewById(R.id.tvCountDownDisplay);
        this.downloadingText = dialogView.findViewById(R.id.tvDownloading);
        builder.setView(dialogView);
        this.progressDialog = builder.create();
        this.progressDialog.setCancelable(false);
        // A fully transparent background, so only the inflated layout draws.
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.downloadingText.setText("Checking Urls...");
    }

    /**
     * Overload that older platform levels call; both onAttach overloads refresh the activity field
     * through attachActivity.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        attachActivity(context);
    }

    /**
     * The interstitial starts loading before the view exists; loadInterstitialAd uses the activity
     * field, which onAttach has already set.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_download,container,false);
        // Falls back to the host activity if onAttach left the field null.
        if (activity == null) {
            activity = getActivity();
        }
        adHelper = new AdHelper(activity);
        clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        urlLayout = view.findViewById(R.id.urlLayout);
        autoSaveSwitch = view.findViewById(R.id.switchAutoSave);
        pasteButton = view.findViewById(R.id.btnPaste);
        downloadButton = view.findViewById(R.id.downloadBtn);
        linkInput = view.findViewById(R.id.etVideoLink);
        downloadList = view.findViewById(R.id.downloadList);
        posts = new ArrayList<>();
        // Only finished posts (status 1) open. A post with a single video opens the full-screen
        // player; any other post opens the post viewer with all its media, starting at index 0.
        // Both are started for a result with request code 100.
        adapter = new PostAdapter(posts, activity, new ItemClickListener() {
            public void onItemClick(int position) {
                PostInfo post = posts.get(position);
                if (post.status == 1) {
                    PostWithMedia postWithMedia = AppDatabase.getInstance(activity).postDao().getPostWithMediaById(post.id);
                    Intent intent;
                    if (postWithMedia.medias.size() == 1 && postWithMedia.medias.get(0).isVideo == 1) {
                        intent = new Intent(VideoDownloadFragment.this.getContext(), PlayVideoFullscreenActivity.class);
                        intent.putExtra(VideoDownloadFragment.this.getResources().getString(R.string.vid_data), postWithMedia.medias.get(0));
                        startActivityForResult(intent, 100);
                    } else {
                        intent = new Intent(activity, ViewPostActivity.class);
                        intent.putParcelableArrayListExtra("mediaList", new ArrayList<>(postWithMedia.medias));
                        intent.putExtra("pos", 0);
                        intent.putExtra("post", postWithMedia.post);
                        startActivityForResult(intent, 100);
                    }
                    activity.overridePendingTransition(R.anim.enter_main, R.anim.exit_splash);
                }

            }
        });
        downloadList.setLayoutManager(new LinearLayoutManager(activity));
        downloadList.setAdapter(adapter);

        // setupProgressDialog has to run before any click can reach fetchPostInfo, which calls
        // progressDialog.isShowing() without a null check.
        initMainHandler();
        setupProgressDialog();
        pasteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pasteFromClipboard(false);
            }
        });

        // If a loaded interstitial is ready, the download waits for its onAdHidden or
        // onAdDisplayFailed callback; otherwise it starts now. adHelper.onDownloadClicked runs in
        // both cases, and a thrown exception skips only the try block.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (VideoDownloadFragment.this.interstitialAd != null && VideoDownloadFragment.this.interstitialAd.isReady()) {
                        VideoDownloadFragment.this.interstitialAd.showAd();
                    } else {
                        VideoDownloadFragment.this.startDownloadFromInput();
                    }
                } catch (Exception ex) {

                }

                VideoDownloadFragment.this.adHelper.onDownloadClicked();
            }
        });
        // The switch starts unchecked each time the view is built; a message 200 on mainHandler
        // later sets it from the stored "Auto" flag.
        autoSaveSwitch.setChecked(false);
        autoSaveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On Android 10 and later, turning the switch on is refused. setChecked(false)
                // fires this listener again with false, so the off branch also runs: it saves
                // false and stops the service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isChecked) {
                    Toast.makeText(VideoDownloadFragment.this.getActivity(), "This feature is not support after android 10", Toast.LENGTH_SHORT).show();
                    autoSaveSwitch.setChecked(false);
                } else if (isChecked) {
                    // From Android 8, a service started this way has to be started as a foreground
                    // service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        VideoDownloadFragment.this.getContext().startForegroundService(new Intent(activity, Clipboard.class));
                    } else {
                        VideoDownloadFragment.this.getContext().startService(new Intent(activity, Clipboard.class));
                    }

                    BaseApp.getInstance().getPreferences().saveBoolean("Auto", true);
                    System.out.println("Service is started in togglr button");
                    Toast.makeText(activity, "Download Instagram video Automatically!", Toast.LENGTH_SHORT).show();
                } else {
                    BaseApp.getInstance().getPreferences().saveBoolean("Auto", false);
                    VideoDownloadFragment.this.getContext().stopService(new Intent(activity, Clipboard.class));
                    VideoDownloadFragment.this.killOtherProcesses();
                    System.out.println("Service is stopped in togglr button");
                    Toast.makeText(activity, "Automatically video downloading stoped!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        nativeAdContainer = view.findViewById(R.id.native_ad_layout);
         loadNativeAd();
        return view;

    }
    /**
     * Clearing the static handler stops later messages from reaching this destroyed instance. The
     * interstitial and native ad objects are released here as well.
     */
    public void onDestroy() {
        super.onDestroy();
        if (VideoDownloadFragment.mainHandler != null) {
            VideoDownloadFragment.mainHandler.removeCallbacks(null);
            VideoDownloadFragment.mainHandler = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
        }

    }

    /**
     * Reads the clipboard 500 ms after resuming and passes true, so a link equal to the last
     * downloaded one is not put back into the field.
     */
    public void onResume() {
        super.onResume();

        try {
            urlLayout.postDelayed(new Runnable() {
                public void run() {
                    pasteFromClipboard(true);
                }
            }, 500L);
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    /**
     * Walks the running processes and skips names starting with "com.sec". For the others, it asks
     * to kill the background processes of each package when the importance value is above 150
     * (larger values mean less important) or the name contains "google". Errors are only printed.
     */
    public void killOtherProcesses() {
        try {
            ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : processInfos) {
                    if (!appProcessInfo.processName.startsWith("com.sec") && (appProcessInfo.importance > 150 || appProcessInfo.processName.contains("google"))) {
                        for (String packageName : appProcessInfo.pkgList) {
                            am.killBackgroundProcesses(packageName);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Handler() binds to the calling thread's looper, and onCreateView runs on the main thread.
     * Returning false leaves the message marked as unhandled by this callback.
     */
    private void initMainHandler() {
        mainHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 200) {
                    if (BaseApp.getInstance().getPreferences().getFlag("Auto")) {
                        autoSaveSwitch.setChecked(true);
                    } else {
                        autoSaveSwitch.setChecked(false);
                        VideoDownloadFragment.this.killOtherProcesses();
                    }
                }

                return false;
            }
        });
    }
    /**
     * Takes the text of the first clip item. If LinkUtils finds links in it, the first one
     * replaces the text. It is accepted when it starts with "http" or contains "instagram";
     * otherwise the field stays unchanged. A manual paste (false) always fills the field, even
     * with the saved link.
     */
    private void pasteFromClipboard(boolean isOnResume) {
        Log.d("DownloadLinkFragment", "pasteClip: ");
        if (clipboardManager != null) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
                String data = "" + clipData.getItemAt(0).getText().toString();
                ArrayList<String> strings = LinkUtils.extractLinks(data);
                if (strings.size() > 0) {
                    data = strings.get(0);
                }

                if (data.startsWith("http") || data.contains("instagram")) {
                    // Skip a link that was already downloaded
                    if (isOnResume && BaseApp.getInstance().getPreferences().getLink().equalsIgnoreCase(data)) {
                        return;
                    }

                    setLinkText(data);
                }
            }
        }

    }

    /**
     * With just set to false, the info text is replaced by R.string.logininfo; with true, the
     * layout's own text stays. Every call in fetchPostInfo passes true.
     */
    public void showLoginPrompt(boolean just) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setTitle("Insta Login");
        View view = LayoutInflater.from(activity).inflate(R.layout.dailog_private_alert, null);
        View login = view.findViewById(R.id.login);
        View btnLatter = view.findViewById(R.id.latter);
        TextView info = view.findViewById(androidx.media.R.id.info);
        if (!just) {
            info.setText(R.string.logininfo);
        }

        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                VideoDownloadFragment.this.showLoginWebView();
            }
        });
        btnLatter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Only fills the field; the download still waits for the button. A missing or empty extra
     * leaves the field as it is.
     */
    public void handleShareIntent(Intent intent) {
        String sharedUrl = getShareUrl(intent);
        if (!TextUtils.isEmpty(sharedUrl)) {
            setLinkText(sharedUrl);
        }

    }

    /**
     * A null intent or a missing extra gives null, which TextUtils.isEmpty treats as empty.
     */
    private static String getShareUrl(Intent intent) {
        return intent != null ? intent.getStringExtra("EXTRA-SHARE-URL") : null;
    }

    /**
     * Opens the login page in a dialog. Cookies set there stay in the shared CookieManager, where
     * fetchPostInfo reads them. The dialog is sized from the activity's decor view: 1080x2000
     * gives 1058x1600, since 1080 x 0.98 = 1058.4 is cut to 1058.
     */
    public void showLoginWebView() {
        this.loginDialog = new Dialog(activity);
        this.loginDialog.setCancelable(true);
        this.loginDialog.setTitle("Insta Login");
        WebView webView = new WebView(activity);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, third-party cookies must be allowed per WebView; earlier levels only
            // have the global accept switch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAllowFileAccess(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl("https://www.instagram.com/accounts/login");
        this.loginDialog.setContentView(webView);
        Window window = this.loginDialog.getWindow();
        double width = activity.getWindow().peekDecorView().getWidth();
        double height = activity.getWindow().peekDecorView().getHeight();
        window.setLayout((int)(width * 0.98D), (int)(height * 0.8D));
        this.loginDialog.show();
        // The keyboard resizes the login page.
        this.loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Checks in order: network, a non-empty field, then link validity, and shows a toast for the
     * first check that fails. An empty field gives "Please Insert link". Hiding the keyboard can
     * throw when no view has focus, which is caught so the fetch still goes ahead.
     */
    public void startDownloadFromInput() {
        if (!LinkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Please, Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (this.linkInput.getText() != null && !this.linkInput.getText().toString().equals("")) {
            try {
                InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String link = this.linkInput.getText().toString();
            if (link != null && !link.equals("")) {
                if (InstagramParser.isValidLink(link)) {
                    this.fetchPostInfo(link);
                } else {
                    Toast.makeText(activity, "Please Insert Valid Link", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, "Please Insert link", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inner class, so it can reach loginDialog, linkInput and fetchPostInfo of the fragment that
     * opened the login.
     */
    class LoginWebViewClient extends WebViewClient {
        LoginWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            handleSessionCookie(view,url);
        }

        /**
         * Checks for the session cookie after each page finishes. Once it is present, it closes
         * the dialog and repeats the fetch with whatever the link field holds now.
         */
        private void handleSessionCookie(WebView view, String url) {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (this.hasSessionCookie(cookie)) {
                if (VideoDownloadFragment.this.loginDialog.isShowing()) {
                    VideoDownloadFragment.this.loginDialog.dismiss();
                }

                fetchPostInfo(linkInput.getText().toString());
            }

        }

        // Logged in once the cookie holds a non-empty session id
        public boolean hasSessionCookie(String cookie) {
            // A null cookie gives false, and so does a cookie string with no sessionid.
            return cookie != null && !cookie.contains("sessionid%3D%3B") && cookie.contains("sessionid");
        }
    }

    /**
     * Both onAdHidden and onAdDisplayFailed call startDownloadFromInput, so a download deferred by
     * the button runs whether or not the ad shows.
     */
    void loadInterstitialAd() {
        this.interstitialAd = new MaxInterstitialAd(getString(R.string.fbInterstitial_pastedownload), activity);
        this.interstitialAd.setListener(new MaxAdListener() {
            public void onAdLoaded(MaxAd ad) {
            }

            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Starts the download that the button click deferred, once the ad closes.
                startDownloadFromInput();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e("FullScreen", error.getCode() + "-" + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e("FullScreen", error.getCode() + "-" + error.getMessage());
                // The download deferred by the button click starts here when the ad cannot show.
                startDownloadFromInput();
            }
        });

        this.interstitialAd.loadAd();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    /**
     * Takes the activity from the fragment's host, not from the context argument.
     */
    private void attachActivity(Context context) {
        activity = getActivity();
    }
    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * The binder maps the custom layout's view ids to ad fields. A loaded ad view replaces
     * whatever nativeAdContainer holds, so nativeAdContainer must be found before this runs, as
     * onCreateView does. The loader and the current ad are destroyed in onDestroy, and any
     * exception during setup is only logged.
     */
    private void loadNativeAd() {
        try {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.custom_native_layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();

            MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, getActivity());
            nativeAdLoader = new MaxNativeAdLoader(getString(R.string.fbNative_homescreen), getActivity());
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if (nativeAd != null) {
                        nativeAdLoader.destroy(nativeAd);
                    }

                    nativeAd = maxAd;
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(maxNativeAdView);
                }

                @Override
                public void onNativeAdClicked(MaxAd maxAd) {
                    Log.e("NativeAd", maxAd.getNetworkName());
                }

                @Override
                public void onNativeAdLoadFailed(String s, MaxError maxError) {
                    Log.e("NativeAd", maxError.getMessage());
                }
            });

            nativeAdLoader.loadAd(nativeAdView);
        } catch (Exception ex) {
            Log.e("Native", ex.getMessage());
        }
    }

}
