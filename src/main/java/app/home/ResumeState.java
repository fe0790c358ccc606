/*
 * Keeps the iterator, the two view model references, the last result and the label for
 * HomeViewModel.refreshPetFlags between suspensions. invokeSuspend stores the resumed result, ORs
 * Integer.MIN_VALUE into label (1 becomes 0x80000001), then re-enters refreshPetFlags with this
 * object.
 */
package app.home;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of {@link HomeViewModel#refreshPetFlags}. */
public final class ResumeState extends ContinuationImpl {

  public Iterator iterator;

  public HomeViewModel next;

  public HomeViewModel current;

  public final HomeViewModel owner;

  public Object result;

  public int label;

  public ResumeState(final HomeViewModel owner, final Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {

    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return HomeViewModel.refreshPetFlags(this.owner, this);
  }
}
