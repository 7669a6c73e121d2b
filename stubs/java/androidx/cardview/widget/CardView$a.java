// Stand-in for CardView's anonymous CardViewDelegate (R8 name CardView$a): this$0 = the card, a = its background drawable; the shadow padding goes to the card through the card's own delegate.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public final class CardView$a implements card.CardHost {
    public final CardView this$0;
    public Drawable a;

    public CardView$a(CardView card) {
        this.this$0 = card;
    }

    public boolean preventsCornerOverlap() {
        return this$0.getPreventCornerOverlap();
    }

    // The card's own delegate keeps the bounds in mShadowBounds and pads the card by them plus its content padding.
    public void setShadowPadding(int left, int top, int right, int bottom) {
        try {
            Field delegate = CardView.class.getDeclaredField("mCardViewDelegate");
            delegate.setAccessible(true);
            ((CardViewDelegate) delegate.get(this$0)).setShadowPadding(left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
