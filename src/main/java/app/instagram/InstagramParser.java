/*
 * Turns an Instagram post JSON body into a PostInfo that holds one MediaItem per photo or video,
 * along with owner and caption fields. It also checks profile HTML and post URLs. parsePost hands
 * the body to parseGraphqlPost, which reads the graphql.shortcode_media layout. If that produces
 * no media items, it reparses the same text with parseApiPost, which reads the items[0] layout.
 * isPrivateProfile pulls the window._sharedData object out of page HTML through findGroup, and
 * isValidLink tests a URL against a list of whole-string regexes. Every method is static, and the
 * only state is the precompiled patterns.
 */
package app.instagram;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstagramParser
{
    /**
     * Group 1 is the object literal assigned to window._sharedData. The lazy .+? stops at the
     * first } followed by a semicolon, so for window._sharedData = {"a":{"b":1}}; the group is
     * {"a":{"b":1}}. Since . does not match line breaks, the object must sit on one line.
     */
    private static final Pattern sharedDataPattern = Pattern.compile("window\\._sharedData\\s*=\\s*(\\{.+?\\});");
    private static final Pattern mediaPattern = Pattern.compile("\"shortcode_media\":(\\{.+\\})");
    /**
     * The regex is compiled anew on each call, and matches() is used, so the whole of item must
     * fit the pattern rather than just part of it.
     */
    public static boolean matchesRegex(String regex, CharSequence item) {
        return Pattern.compile(regex).matcher(item).matches();
    }

    /**
     * Returns capture group 1 of the first match. It returns null when content is null or empty,
     * when pattern is null, or when nothing matches.
     */
    private static String findGroup(String content, Pattern pattern) {
        if (!TextUtils.isEmpty(content) && pattern != null) {
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }
    /**
     * An exception anywhere in the try stops parsing but keeps the media items added so far. The
     * result is returned only if it holds at least one item; otherwise the unchanged text goes to
     * parseApiPost. For example, a body with an items array but no graphql key throws at
     * getJSONObject("graphql"), leaves the list empty and so falls through to parseApiPost.
     */
    public static PostInfo parseGraphqlPost(String graphql){
        PostInfo postInfo=new PostInfo();
        try
        {
            JSONObject jsonobj=new JSONObject(graphql);
            JSONObject graphqlObj=jsonobj.getJSONObject("graphql");
            JSONObject shortcodeObj=graphqlObj.getJSONObject("shortcode_media");

            // getBoolean throws if is_video is absent or not a boolean, which leaves the list
            // empty and sends the body to the parseApiPost fallback.
            if (shortcodeObj.getBoolean("is_video"))
            {
                String video_url=shortcodeObj.getString("video_url");
                String thumbnail_url=shortcodeObj.getString("display_url");
                MediaItem mediaItem = new MediaItem();
                mediaItem.isVideo = true;
                mediaItem.thumbnailUrl = thumbnail_url;
                mediaItem.url = video_url;
                postInfo.mediaItems.add(mediaItem);
            }else {
                // Non-video posts are read as a sidecar when they have one; each edges[i].node
                // carries its own is_video flag.
                JSONObject carousel_media=shortcodeObj.optJSONObject("edge_sidecar_to_children");
                if (carousel_media!=null)
                {
                    JSONArray carousel_media_array=carousel_media.getJSONArray("edges");
                    // Items are added in edges order, so the list keeps the carousel's order. A
                    // node that fails to parse ends the loop and drops the nodes after it, but
                    // earlier nodes stay in the list.
                    for (int i=0;i< carousel_media_array.length();i++)
                    {
                        JSONObject node=carousel_media_array.getJSONObject(i).getJSONObject("node");
                        if (node.getBoolean("is_video"))
                        {
                            String video_url=node.getString("video_url");
                            String thumbnail_url=node.getString("display_url");

                            MediaItem mediaItem = new MediaItem();
                            mediaItem.isVideo = true;
                            mediaItem.thumbnailUrl = thumbnail_url;
                            mediaItem.url = video_url;
                            postInfo.mediaItems.add(mediaItem);
                        }else {
                            // A carousel image uses display_url for both url and thumbnailUrl.
                            String imageURL = node.getString("display_url");
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.isVideo = false;
                            mediaItem.thumbnailUrl = imageURL;
                            mediaItem.url = imageURL;
                            postInfo.mediaItems.add(mediaItem);
                        }
                    }
                }else {
                    // A single image: display_url serves as both the item and its thumbnail.
                    String imageURL=shortcodeObj.getString("display_url");
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.isVideo = false;
                    mediaItem.thumbnailUrl = imageURL;
                    mediaItem.url = imageURL;
                    postInfo.mediaItems.add(mediaItem);
                }
            }
            // Owner fields are read only after the media items are added. So if owner or shortcode
            // is missing, the items are still returned, with shortcode, username, fullName,
            // profilePicUrl and caption left unassigned.
            JSONObject owner=shortcodeObj.getJSONObject("owner");
            String shortcode=shortcodeObj.getString("shortcode");
            String username=owner.getString("username");
            String fullname=owner.getString("full_name");
            // The id is read and its value discarded. If id is missing or not numeric, getInt
            // throws here, before any owner field is stored.
            owner.getInt("id");

            String profilePicUrl=owner.getString("profile_pic_url");
            String caption="";
            // The caption sits at edge_media_to_caption.edges[0].node.text. A post without a
            // caption edge throws inside this inner try and keeps the empty string, without
            // affecting the other fields.
            try{
                caption=shortcodeObj.getJSONObject("edge_media_to_caption").getJSONArray("edges").getJSONObject(0).getJSONObject("node").getString("text");
            }catch (Exception e){

            }
            postInfo.shortcode=shortcode;
            postInfo.username=username;
            postInfo.fullName=fullname;
            postInfo.profilePicUrl=profilePicUrl;
            postInfo.caption=caption;
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
        // An empty list means the graphql layout was absent or failed before its first item was
        // added.
        if (postInfo.mediaItems.size()>0)
            return postInfo;
        else
            return parseApiPost(graphql);
    }
    /**
     * Reads the first entry of items in an API-style response. Owner fields are read before any
     * media, so a failure there returns an empty PostInfo. A failure partway through a carousel
     * returns the items added before it, with the text fields unassigned. Unlike parseGraphqlPost,
     * it never retries and never returns null.
     */
    public static PostInfo parseApiPost(String apiPost){
        PostInfo postInfo=new PostInfo();
        try
        {
            JSONObject jsonobj=new JSONObject(apiPost);
            JSONObject media=jsonobj.getJSONArray("items").getJSONObject(0);
            // media_type picks the branch below: 8 reads carousel_media, 2 reads video_versions,
            // and 1 reads image_versions2. Any other value adds no item but still fills the text
            // fields.
            int media_type = media.getInt("media_type");
            String shortcode=media.getString("code");

            JSONObject owner=media.getJSONObject("user");
            String username=owner.getString("username");
            String fullname=owner.getString("full_name");
            // pk is read and its value discarded. A missing or non-numeric pk throws here, before
            // any item is added.
            owner.getInt("pk");

            String profilePicUrl=owner.getString("profile_pic_url");

            if (media_type == 8)
            {
                JSONArray carousel_media_array=media.getJSONArray("carousel_media");
                for (int i=0;i< carousel_media_array.length();i++)
                {
                    JSONObject carousel_obj=carousel_media_array.getJSONObject(i);
                    // Within a carousel, only children of type 1 or 2 become items; children of
                    // any other type are skipped without error.
                    int carousel_media_type=carousel_obj.getInt("media_type");
                    if (carousel_media_type==1)
                    {
                        // The first entry of candidates is taken as the image, and the same URL is
                        // read again for the thumbnail.
                        String imageURL = carousel_obj.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.isVideo = false;
                        mediaItem.thumbnailUrl = carousel_obj.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                        mediaItem.url = imageURL;
                        postInfo.mediaItems.add(mediaItem);
                    }
                    else if (carousel_media_type==2)
                    {
                        String videoURL = carousel_obj.getJSONArray("video_versions").getJSONObject(0).getString("url");
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.isVideo = true;
                        // A video's thumbnail comes from the first image_versions2 candidate, and
                        // its url comes from the first video_versions entry.
                        mediaItem.thumbnailUrl = carousel_obj.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                        mediaItem.url = videoURL;
                        postInfo.mediaItems.add(mediaItem);
                    }

                }
            }
            if (media_type==2)
            {
                String videoURL = media.getJSONArray("video_versions").getJSONObject(0).getString("url");
                MediaItem mediaItem = new MediaItem();
                mediaItem.isVideo = true;
                mediaItem.thumbnailUrl = media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                mediaItem.url = videoURL;
                postInfo.mediaItems.add(mediaItem);
            }
            if (media_type==1)
            {
                String imageURL = media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                MediaItem mediaItem = new MediaItem();
                mediaItem.isVideo = false;
                mediaItem.thumbnailUrl = media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                mediaItem.url = imageURL;
                postInfo.mediaItems.add(mediaItem);
            }
            String caption="";
            try{
                // If the caption object is missing or null, this throws and caption stays the
                // empty string.
                caption=media.getJSONObject("caption").getString("text");
            }catch (Exception e){

            }
            postInfo.shortcode=shortcode;
            postInfo.username=username;
            postInfo.fullName=fullname;
            postInfo.profilePicUrl=profilePicUrl;
            postInfo.caption=caption;
            return postInfo;
        }
        catch (Exception ex)
        {
        }
        return postInfo;
    }
    public static boolean isPrivateProfile(String html)
    {
        try
        {
            // Any failure from here on lands in the catch below, such as no _sharedData match or a
            // missing entry_data.ProfilePage[0].graphql.user path.
            String json = findGroup(html, sharedDataPattern);
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("entry_data")
                    .getJSONArray("ProfilePage")
                    .getJSONObject(0)
                    .getJSONObject("graphql")
                    .getJSONObject("user");
            return jsonObject.getBoolean("is_private");
        }
        catch (Exception ex)
        {
            // Without readable profile JSON, both a login wall and a not-found page are reported
            // as private. Any other page that could not be parsed is reported as not private.
            if(html.contains("LoginAndSignupPage"))
                return true;
            else if(html.contains("Page Not Found"))
                return true;
            return false;
        }
    }
    public static PostInfo parsePost(String body)
    {
        return parseGraphqlPost(body);
    }
    public static boolean isValidLink(String url)
    {
        return isInstagramPostUrl(url);
    }
    public static boolean isLoginRequired(String body)
    {
        // A null body returns false instead of throwing.
        return body != null && body.contains("LoginAndSignupPage");
    }
    public static boolean isInstagramPostUrl(String url)
    {
        if (TextUtils.isEmpty(url)) return false;
        if(matchesRegex("https://www.instagram.com/p/(.*?)/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/p/(.*?)", url) ||
                matchesRegex("https://ig.me/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/(.*?)/p/(.*?)", url) ||
                matchesRegex("https://instagram.com/p/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/tv/(.*?)/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/tv/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/(.*?)/tv/(.*?)", url) ||
                matchesRegex("https://instagram.com/tv/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/reel/(.*?)/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/reel/(.*?)", url) ||
                matchesRegex("https://www.instagram.com/(.*?)/reel/(.*?)", url) ||
                matchesRegex("https://instagram.com/reel/(.*?)", url))
            return true;
        else
            return false;
    }
}
