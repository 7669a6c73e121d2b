package app.request;

/**
 * A request for an image, carried by its [ImageResult]; results compare their requests by equality.
 */
public final class ImageRequest {
}
