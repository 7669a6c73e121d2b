// Stands for media3 util.Consumer.
package mediautil;

public interface Consumer extends androidx.media3.common.util.Consumer<Object> {
}
