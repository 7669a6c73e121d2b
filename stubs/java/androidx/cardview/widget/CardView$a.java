// Stand-in for CardView's anonymous CardViewDelegate (R8 name CardView$a): this$0 = the card, a = its background drawable.
package androidx.cardview.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CardView$a implements card.CardHost {
    public final CardView this$0;
    public Drawable a;
    public final Rect shadowBounds = new Rect();

    public CardView$a(CardView card) {
        this.this$0 = card;
    }

    public boolean preventsCornerOverlap() {
        return this$0.getPreventCornerOverlap();
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
    }
}
