// Stand-in for cardview's RoundRectDrawableWithShadow padding (package-private there, so opened here): the room a card's shadow needs.
package androidx.cardview.widget;

public final class ShadowPadding {
    public static float horizontal(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return RoundRectDrawableWithShadow.calculateHorizontalPadding(maxShadowSize, cornerRadius, addPaddingForCorners);
    }

    public static float vertical(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return RoundRectDrawableWithShadow.calculateVerticalPadding(maxShadowSize, cornerRadius, addPaddingForCorners);
    }
}
