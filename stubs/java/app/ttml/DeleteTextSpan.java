// Stands for media3 DeleteTextSpan (package-private there): marks text to drop from a cue.
package app.ttml;

public final class DeleteTextSpan {
}
