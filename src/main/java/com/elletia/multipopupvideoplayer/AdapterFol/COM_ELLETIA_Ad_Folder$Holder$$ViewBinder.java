/*
 * Binds the views of one folder row to the fields of a COM_ELLETIA_Ad_Folder.Holder and clears
 * them again later. bind hands the work to InnerUnbinder, whose constructor looks up each view by
 * id, and unbind sets the same fields back to null. Each binding can be cleared only once.
 */
package com.elletia.multipopupvideoplayer.AdapterFol;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elletia.multipopupvideoplayer.COM_ELLETIA_FontTextView;
import com.elletia.multipopupvideoplayer.R;

public class COM_ELLETIA_Ad_Folder$Holder$$ViewBinder<T extends COM_ELLETIA_Ad_Folder.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  /**
   * Holds the bound holder until unbind, so a cleared binding can be detected.
   */
  protected static class InnerUnbinder<T extends COM_ELLETIA_Ad_Folder.Holder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws if an id is missing from the row or the view is not of the
     * given class, so a layout change must keep these five ids and types in step.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", RelativeLayout.class);
      target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", ImageView.class);
      target.setImage2 = finder.findRequiredViewAsType(source, R.id.setImage2, "field 'setImage2'", ImageView.class);
      // The field name and the id differ here (setFolder and setfolder), so renaming one does not
      // rename the other.
      target.setFolder = finder.findRequiredViewAsType(source, R.id.setfolder, "field 'setFolder'", COM_ELLETIA_FontTextView.class);
      target.settotal = finder.findRequiredViewAsType(source, R.id.settotal, "field 'settotal'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.laymain = null;
      target.setImage = null;
      target.setImage2 = null;
      target.setFolder = null;
      target.settotal = null;

      this.target = null;
    }
  }
}
