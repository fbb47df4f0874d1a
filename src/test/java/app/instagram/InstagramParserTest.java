/*
 * Feeds the parser two JSON shapes, a graphql shortcode_media object and an items array, and
 * checks the post fields and media list it builds from each, including carousels and a missing
 * caption. It also checks which HTML pages count as private or unavailable, and which link forms
 * are accepted as post links. check compares every post against the owner values the builders put
 * in, so only the shortcode, caption and media vary between cases.
 */
package app.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstagramParserTest {

    private static String q(String s) {
        return s.replace('\'', '"');
    }

    private static String gql(String media) {
        // Owner username u, full name F, picture p, shortcode S and caption hi; media holds the
        // fields of the media object itself.
        return q("{'graphql':{'shortcode_media':{" + media + ",'shortcode':'S','owner':{'username':'u','full_name':'F','id':1,'profile_pic_url':'p'},"
                + "'edge_media_to_caption':{'edges':[{'node':{'text':'hi'}}]}}}}");
    }

    private static String api(String media) {
        // Same owner values, but keyed as user with pk, with the shortcode as code C and the
        // caption cap.
        return q("{'items':[{" + media + ",'code':'C','user':{'username':'u','full_name':'F','pk':2,'profile_pic_url':'p'},'caption':{'text':'cap'}}]}");
    }

    private static String img(String url) {
        return "'image_versions2':{'candidates':[{'url':'" + url + "'}]}";
    }

    /**
     * media is read in triples of kind, URL and thumbnail: v, v.mp4, d.jpg is one video item, and
     * six strings mean two items.
     */
    private static void check(PostInfo post, String shortcode, String caption, String... media) {
        assertEquals(shortcode, post.shortcode);
        assertEquals("u", post.username);
        assertEquals("F", post.fullName);
        assertEquals("p", post.profilePicUrl);
        assertEquals(caption, post.caption);
        // Fails if the parser adds or drops items, since the count must equal the number of
        // triples given.
        assertEquals(media.length / 3, post.mediaItems.size());
        for (int i = 0; i < post.mediaItems.size(); i++) {
            MediaItem item = post.mediaItems.get(i);
            assertEquals(media[3 * i], item.isVideo ? "v" : "i");
            assertEquals(media[3 * i + 1], item.url);
            assertEquals(media[3 * i + 2], item.thumbnailUrl);
        }
    }

    @Test
    public void graphqlSingleVideoAndSingleImage() {
        check(InstagramParser.parsePost(gql("'is_video':true,'video_url':'v.mp4','display_url':'d.jpg'")), "S", "hi", "v", "v.mp4", "d.jpg");
        // An image has no separate thumbnail, so its display_url serves as both URL and thumbnail.
        check(InstagramParser.parsePost(gql("'is_video':false,'display_url':'d.jpg'")), "S", "hi", "i", "d.jpg", "d.jpg");
    }

    @Test
    public void graphqlSidecarOfImageAndVideo() {
        String post = gql("'is_video':false,'edge_sidecar_to_children':{'edges':[{'node':{'is_video':false,'display_url':'a.jpg'}},"
                + "{'node':{'is_video':true,'video_url':'b.mp4','display_url':'b.jpg'}}]}");
        // Children keep their order, and each is typed by its own is_video.
        check(InstagramParser.parsePost(post), "S", "hi", "i", "a.jpg", "a.jpg", "v", "b.mp4", "b.jpg");
    }

    @Test
    public void apiSingleImageAndSingleVideo() {
        check(InstagramParser.parsePost(api("'media_type':1," + img("i.jpg"))), "C", "cap", "i", "i.jpg", "i.jpg");
        check(InstagramParser.parsePost(api("'media_type':2,'video_versions':[{'url':'v.mp4'}]," + img("t.jpg"))), "C", "cap", "v", "v.mp4", "t.jpg");
    }

    @Test
    public void apiCarouselSkipsOtherTypes() {
        // The media_type 3 entry is left out, so the carousel yields two items, not three.
        String post = api("'media_type':8,'carousel_media':[{'media_type':1," + img("a.jpg") + "},{'media_type':3," + img("x.jpg")
                + "},{'media_type':2,'video_versions':[{'url':'b.mp4'}]," + img("b.jpg") + "}]");
        check(InstagramParser.parsePost(post), "C", "cap", "i", "a.jpg", "a.jpg", "v", "b.mp4", "b.jpg");
    }

    @Test
    public void missingCaptionIsEmpty() {
        String post = q("{'items':[{'media_type':1,'code':'C','user':{'username':'u','full_name':'F','pk':2,'profile_pic_url':'p'}," + img("i.jpg") + "}]}");
        // With no caption object, the caption is the empty string, not null.
        check(InstagramParser.parsePost(post), "C", "", "i", "i.jpg", "i.jpg");
    }

    @Test
    public void isPrivateProfile() {
        // The flag value is inserted at %s; the parser must find is_private inside the shared-data
        // script.
        String page = "<script>window._sharedData = {'entry_data':{'ProfilePage':[{'graphql':{'user':{'is_private':%s}}}]}};</script>";
        assertTrue(InstagramParser.isPrivateProfile(q(String.format(page, "true"))));
        assertFalse(InstagramParser.isPrivateProfile(q(String.format(page, "false"))));
        // A login wall and a not-found title are also treated as private.
        assertTrue(InstagramParser.isPrivateProfile("<html>LoginAndSignupPage</html>"));
        assertTrue(InstagramParser.isPrivateProfile("<title>Page Not Found</title>"));
    }

    @Test
    public void isInstagramPostUrl() {
        String w = "https://www.instagram.com/", n = "https://instagram.com/";
        // Accepted forms cover p, tv and reel paths, with or without www, with a username segment
        // before them, with or without a trailing segment, and a short-link host.
        for (String url : new String[]{w + "p/A/x", w + "p/A", "https://ig.me/A", w + "u/p/A", n + "p/A", w + "tv/A/x", w + "tv/A",
                w + "u/tv/A", n + "tv/A", w + "reel/A/x", w + "reel/A", w + "u/reel/A", n + "reel/A"}) {
            assertTrue(url, InstagramParser.isInstagramPostUrl(url));
        }
        // The same path on another host is rejected.
        assertFalse(InstagramParser.isInstagramPostUrl("https://example.com/p/A"));
    }
}
