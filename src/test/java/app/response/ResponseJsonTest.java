/*
 * Parses a post detail JSON with Gson and checks fields from the post and from its nested video
 * section, including two HLS URLs.
 */
package app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;

public class ResponseJsonTest {
    /**
     * The post sits under data and the video under video, whose inner video object holds the size;
     * the two cdns keys are read through getAkFire and getSkyFire.
     */
    private static final String DETAIL = "{\"data\":{\"id\":5,\"content\":\"Goal!\",\"liked\":true,\"likesCount\":4,"
            + "\"createdDate\":\"2026-12-12T10:00:00.000Z\",\"publishDate\":\"2026-12-12T10:00:00.000Z\","
            + "\"createdBy\":{\"id\":1,\"name\":\"Sok\"}},\"video\":{\"request\":{\"files\":{\"hls\":{\"cdns\":{"
            + "\"akfire_interconnect_quic\":{\"url\":\"http://a/hls.m3u8\"},\"fastly_skyfire\":{\"url\":\"http://s/hls.m3u8\"}}}}},"
            + "\"video\":{\"height\":720,\"width\":1280}}}";

    private final Gson gson = new Gson();

    @Test
    public void parsesPostDetailWithVideoHlsUrls() {
        PostDetailResponse detail = gson.fromJson(DETAIL, PostDetailResponse.class);
        assertEquals("Goal!", detail.getPost().getContent());
        assertTrue(detail.getPost().isLiked());
        VideoResponse.Cdns cdns = detail.getVideo().getRequest().getFiles().getHls().getCdns();
        assertEquals("http://a/hls.m3u8", cdns.getAkFire().getUrl());
        assertEquals("http://s/hls.m3u8", cdns.getSkyFire().getUrl());
        assertEquals(1280, detail.getVideo().getVideo().getWidth());
    }
}
