/*
 * Each override switches on e, using the left-edge formula for 0 and the right-edge one for any
 * other value, and reads its sizes from the behavior held in f. A() maps a position linearly so
 * that V() gives 0 and U() gives 1 on both sides. The other methods choose edges, margins and
 * velocity or release outcomes that mirror each other between the two sides.
 */
package b5;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Edge-specific sheet geometry for a {@link SideSheetBehavior}: kind 0 handles a sheet on the
 * left edge, any other kind a sheet on the right edge.
 */
public final class a_2 extends a.a_2 {

  public final int e;

  public final SideSheetBehavior f;

  public a_2(final SideSheetBehavior behavior, final int side) {
    super();
    this.e = side;
    this.f = behavior;
  }

  /**
   * Kind 0 with l = 300 and o = n = 0 gives V = -300 and U = 0, so position -150 yields 150 / 300
   * = 0.5. Kind 1 with m = 1080, l = 300 and o = 0 gives U = 780, so position 930 yields 150 / 300
   * = 0.5. When the two bounds are equal, the float division gives infinity or NaN.
   */
  @Override
  public final float A(final int viewPosition) {
    switch(this.e) {
    case 0:
    {
      float hiddenOffset = this.V();
      return (float)(viewPosition - hiddenOffset) / (this.U() - hiddenOffset);
    }
    
    case 1:
    default:
    {
      float parentWidth = (float)this.f.m;
      return (parentWidth - (float)viewPosition) / (parentWidth - (float)this.U());
    }
    }
  }

  /**
   * Clamped at 0, so a negative sum is never returned. For kind 1 with m = 200, l = 300 and o = 0,
   * the raw value -100 becomes 0.
   */
  @Override
  public final int U() {
    switch(this.e) {
    case 0:
    {
      SideSheetBehavior behavior = this.f;
      return Math.max(0, behavior.n + behavior.o);
    }
    
    case 1:
    default:
    {
      return Math.max(0, this.f.m - this.f.l - this.f.o);
    }
    }
  }

  @Override
  public final int V() {
    switch(this.e) {
    case 0:
    {
      SideSheetBehavior behavior = this.f;
      return -behavior.l - behavior.o;
    }
    
    case 1:
    default:
    {
      return this.f.m;
    }
    }
  }

  @Override
  public final int W() {
    switch(this.e) {
    case 0:
    {
      return this.f.o;
    }
    
    case 1:
    default:
    {
      return this.f.m;
    }
    }
  }

  /**
   * Kind 0 returns -l, while kind 1 reuses U().
   */
  @Override
  public final int X() {
    switch(this.e) {
    case 0:
      return -this.f.l;
    
    case 1:
    default:
    {
      return this.U();
    }
    }
  }

  /**
   * Offsets the view's outer edge by o: the right edge plus o for kind 0, the left edge minus o
   * for kind 1.
   */
  @Override
  public final int Y(final View view) {
    switch(this.e) {
    case 0:
    {
      return view.getRight() + this.f.o;
    }
    
    case 1:
    default:
    {
      return view.getLeft() - this.f.o;
    }
    }
  }

  @Override
  public final int Z(final CoordinatorLayout coordinatorLayout) {
    switch(this.e) {
    case 0:
    {
      return coordinatorLayout.getLeft();
    }
    
    case 1:
    default:
    {
      return coordinatorLayout.getRight();
    }
    }
  }

  @Override
  public final int b0() {
    switch(this.e) {
    case 0:
    {
      return 1;
    }
    
    case 1:
    default:
    {
      return 0;
    }
    }
  }

  /**
   * Only velocity of one sign counts: positive x for kind 0, negative x for kind 1. Zero is false
   * for both.
   */
  @Override
  public final boolean c0(final float xVelocity) {
    switch(this.e) {
    case 0:
    {
      boolean result = false;
      if(xVelocity > 0.0f) {
        result = true;
      }
      return result;
    }
    
    case 1:
    default:
    {
      boolean result = false;
      if(xVelocity < 0.0f) {
        result = true;
      }
      return result;
    }
    }
  }

  /**
   * Integer halves set the threshold. For kind 1 with m = 1080 and U = 780 the threshold is 930,
   * so a left edge of 931 gives true and 930 gives false. Kind 0 compares the right edge with (U -
   * V) / 2.
   */
  @Override
  public final boolean e0(final View view) {
    switch(this.e) {
    case 0:
    {
      boolean result = false;
      if(view.getRight() < (this.U() - this.V()) / 2) {
        result = true;
      }
      return result;
    }
    
    case 1:
    default:
    {
      int position = view.getLeft();
      int parentWidth = this.f.m;
      return position > (parentWidth + this.U()) / 2;
    }
    }
  }

  /**
   * Both sides apply the same rule: the horizontal speed must exceed the vertical one and be above
   * 500. For example, (600, 100) is true, while (600, 700) and (400, 0) are false.
   */
  @Override
  public final boolean f0(final float xVelocity, final float yVelocity) {
    switch(this.e) {
    case 0:
    {
      boolean result = false;
      if(Math.abs(xVelocity) > Math.abs(yVelocity)) {
        float abs = Math.abs(xVelocity);
        this.f.getClass();
        if(abs > 500) {
          result = true;
        }
      }
      return result;
    }
    
    case 1:
    default:
    {
      boolean result = false;
      if(Math.abs(xVelocity) > Math.abs(yVelocity)) {
        float abs = Math.abs(xVelocity);
        this.f.getClass();
        if(abs > 500) {
          result = true;
        }
      }
      return result;
    }
    }
  }

  /**
   * Projects an edge by k_2 times the velocity and tests the absolute result against 0.5. Kind 0
   * uses the left edge, kind 1 the right edge.
   */
  @Override
  public final boolean p0(final View view, final float xVelocity) {
    switch(this.e) {
    case 0:
    {
      float abs = Math.abs((float) view.getLeft() + this.f.k_2 * xVelocity);
      this.f.getClass();
      return abs > 0.5f ? true : false;
    }
    
    case 1:
    default:
    {
      float right = (float)view.getRight();
      SideSheetBehavior behavior = this.f;
      return Math.abs(right + behavior.k_2 * xVelocity) > 0.5f ? true : false;
    }
    }
  }

  /**
   * The margin is only written when amount is at most m. For kind 1 with m = 1080, amount 1000
   * sets the right margin to 80 and amount 1100 leaves it unchanged. Kind 0 writes insetLeft as
   * the left margin.
   */
  @Override
  public final void u0(
          final ViewGroup.MarginLayoutParams marginLayoutParams, final int amount, final int insetLeft) {
    switch(this.e) {
    case 0:
    {
      if(amount <= this.f.m) {
        marginLayoutParams.leftMargin = insetLeft;
      }
      return;
    }
    
    case 1:
    default:
    {
      int diff = this.f.m - amount;
      if(amount <= this.f.m) {
        marginLayoutParams.rightMargin = diff;
      }
      return;
    }
    }
  }

  /**
   * Reads back the same margin that u0 writes for this side.
   */
  @Override
  public final int z(final ViewGroup.MarginLayoutParams marginLayoutParams) {
    switch(this.e) {
    case 0:
      return marginLayoutParams.leftMargin;
    
    case 1:
    default:
    {
      return marginLayoutParams.rightMargin;
    }
    }
  }
}
