/*
 * Binds the views of one chosen-image cell to the fields of a COM_ELLETIA_Ad_selectedImage.Holder
 * and clears them again later. InnerUnbinder finds each view by id when it is created, and unbind
 * sets them to null, throwing on a second call.
 */
package com.elletia.multipopupvideoplayer.AdapterFol;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elletia.multipopupvideoplayer.R;

public class COM_ELLETIA_Ad_selectedImage$Holder$$ViewBinder<T extends COM_ELLETIA_Ad_selectedImage.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends COM_ELLETIA_Ad_selectedImage.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", RelativeLayout.class);
      target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", ImageView.class);
      // The field is btnclose but the id is close, so the two names must be changed together.
      target.btnclose = finder.findRequiredViewAsType(source, R.id.close, "field 'btnclose'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.laymain = null;
      target.setImage = null;
      target.btnclose = null;

      this.target = null;
    }
  }
}
