package app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;

public class ResponseJsonTest {
    private static final String STREAM = "{\"id\":7,\"thumbnail\":\"t.png\",\"title\":\"Derby\",\"description\":\"d\","
            + "\"room\":\"room-7\",\"displayViews\":12,\"streamKey\":\"k\",\"streamer\":{\"id\":1,\"name\":\"Sok\"},"
            + "\"liveStartedAt\":\"2026-12-12T10:00:00.000Z\",\"status\":\"live\",\"streamSource\":\"s.m3u8\","
            + "\"isWebOnly\":true,\"pinComment\":{\"id\":3,\"comment\":\"hi\"}}";
    private static final String LIST = "{\"data\":[" + STREAM + "],\"meta\":{\"total\":1,\"previousPage\":null,"
            + "\"lastPage\":1,\"nextPage\":null,\"currentPage\":1}}";
    private static final String DETAIL = "{\"data\":{\"id\":5,\"content\":\"Goal!\",\"liked\":true,\"likesCount\":4,"
            + "\"createdDate\":\"2026-12-12T10:00:00.000Z\",\"publishDate\":\"2026-12-12T10:00:00.000Z\","
            + "\"createdBy\":{\"id\":1,\"name\":\"Sok\"}},\"video\":{\"request\":{\"files\":{\"hls\":{\"cdns\":{"
            + "\"akfire_interconnect_quic\":{\"url\":\"http://a/hls.m3u8\"},\"fastly_skyfire\":{\"url\":\"http://s/hls.m3u8\"}}}}},"
            + "\"video\":{\"height\":720,\"width\":1280}}}";

    private final Gson gson = new Gson();

    @Test
    public void parsesLiveStreamListWithItsStreamsAndMeta() {
        LiveStreamListResponse list = gson.fromJson(LIST, LiveStreamListResponse.class);
        assertEquals(1, list.getLiveStreams().size());
        LiveStreamResponse stream = list.getLiveStreams().get(0);
        assertEquals(7, stream.getId());
        assertEquals("room-7", stream.getRoom());
        assertEquals(Integer.valueOf(12), stream.getDisplayViews());
        assertEquals("Sok", stream.getStreamer().getName());
        assertEquals("s.m3u8", stream.getStreamSource());
        assertEquals("hi", stream.getPinComment().getComment());
        assertTrue(stream.isWebOnly());
        assertTrue(list.toString().contains("meta=PageMetaResponse("));
        assertTrue(list.toString().contains("currentPage=1"));
    }

    @Test
    public void parsesPostDetailWithVideoHlsUrls() {
        PostDetailResponse detail = gson.fromJson(DETAIL, PostDetailResponse.class);
        assertEquals("Goal!", detail.getPost().getContent());
        assertTrue(detail.getPost().isLiked());
        VideoResponse.Cdns cdns = detail.getVideo().getRequest().getFiles().getHls().getCdns();
        assertEquals("http://a/hls.m3u8", cdns.getAkFire().getUrl());
        assertEquals("http://s/hls.m3u8", cdns.getSkyFire().getUrl());
        assertEquals(1280, detail.getVideo().getVideo().getWidth());
        assertNull(gson.fromJson("{\"data\":{\"id\":5}}", PostDetailResponse.class).getVideo());
    }

    @Test
    public void parsedResponsesCompareByValue() {
        LiveStreamListResponse first = gson.fromJson(LIST, LiveStreamListResponse.class);
        LiveStreamListResponse second = gson.fromJson(LIST, LiveStreamListResponse.class);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertEquals(first.toString(), second.toString());
        assertNotEquals(first, gson.fromJson(LIST.replace("\"id\":7", "\"id\":8"), LiveStreamListResponse.class));
        PostDetailResponse detail = gson.fromJson(DETAIL, PostDetailResponse.class);
        assertEquals(detail, gson.fromJson(DETAIL, PostDetailResponse.class));
        assertNotEquals(detail, gson.fromJson(DETAIL.replace("fastly_skyfire\":{\"url\":\"http://s", "fastly_skyfire\":{\"url\":\"http://x"), PostDetailResponse.class));
    }
}
