// Generated code from Butter Knife. Do not modify!
package com.norratec.ytb.android.activity.account;

import com.norratec.ytb.android.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import java.lang.IllegalStateException;
import java.lang.Object;
import java.lang.Override;

/**
 * Binds ForgotLoginPwdActivity's phone field, question block, three question labels and three
 * answer fields, and routes back, get-question and next taps to onViewClicked with the tapped
 * view.
 */
public class ForgotLoginPwdActivity$$ViewBinder<T extends ForgotLoginPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each of the eight fields is required: a missing id, or a view of the wrong type, makes bind
    // throw, so the layout must define all of them.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    // llytQuestions is the container the activity makes visible once questions arrive; the labels
    // and answer fields are bound as separate fields.
    view = finder.findRequiredView(source, R.id.llyt_questions, "field 'llytQuestions'");
    target.llytQuestions = finder.castView(view, R.id.llyt_questions, "field 'llytQuestions'");
    view = finder.findRequiredView(source, R.id.tv_question1, "field 'tvQuestion1'");
    target.tvQuestion1 = finder.castView(view, R.id.tv_question1, "field 'tvQuestion1'");
    view = finder.findRequiredView(source, R.id.tv_question2, "field 'tvQuestion2'");
    target.tvQuestion2 = finder.castView(view, R.id.tv_question2, "field 'tvQuestion2'");
    view = finder.findRequiredView(source, R.id.tv_question3, "field 'tvQuestion3'");
    target.tvQuestion3 = finder.castView(view, R.id.tv_question3, "field 'tvQuestion3'");
    view = finder.findRequiredView(source, R.id.edt_answer1, "field 'edtAnswer1'");
    target.edtAnswer1 = finder.castView(view, R.id.edt_answer1, "field 'edtAnswer1'");
    view = finder.findRequiredView(source, R.id.edt_answer2, "field 'edtAnswer2'");
    target.edtAnswer2 = finder.castView(view, R.id.edt_answer2, "field 'edtAnswer2'");
    view = finder.findRequiredView(source, R.id.edt_answer3, "field 'edtAnswer3'");
    target.edtAnswer3 = finder.castView(view, R.id.edt_answer3, "field 'edtAnswer3'");
    // Back, get-question and next have listeners but no fields, so their views are stored only in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.llyt_back, "method 'onViewClicked'");
    unbinder.llytBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same onViewClicked, which branches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_get_question, "method 'onViewClicked'");
    unbinder.tvGetQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    unbinder.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and the three clickable views, so unbind can remove exactly the listeners set
   * in bind.
   */
  protected static class InnerUnbinder<T extends ForgotLoginPwdActivity> implements Unbinder {
    private T target;

    View llytBackView;

    View tvGetQuestionView;

    View tvNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all eight field references, then detaches the three listeners.
     */
    protected void unbind(T target) {
      target.edtPhone = null;
      target.llytQuestions = null;
      target.tvQuestion1 = null;
      target.tvQuestion2 = null;
      target.tvQuestion3 = null;
      target.edtAnswer1 = null;
      target.edtAnswer2 = null;
      target.edtAnswer3 = null;
      llytBackView.setOnClickListener(null);
      tvGetQuestionView.setOnClickListener(null);
      tvNextView.setOnClickListener(null);
    }
  }
}
