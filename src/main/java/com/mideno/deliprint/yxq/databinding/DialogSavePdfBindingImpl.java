/*
 * Concrete binding for dialog_save_pdf that binds no variables or expressions, so its bind cycle
 * tracks a single dirty bit. The constructor maps the layout's views into a four-slot array,
 * passes slots 1 to 3 to the parent class, tags the root with this binding and marks it dirty.
 * executeBindings later just clears the flag.
 */
package com.mideno.deliprint.yxq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public class DialogSavePdfBindingImpl extends DialogSavePdfBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each child id to its slot in the array that mapBindings fills; slot 0 is reserved for
    // the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_et_filename, 1);
    sViewsWithIds.put(R.id.view_tv_cancel, 2);
    sViewsWithIds.put(R.id.view_tv_confirm, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public DialogSavePdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogSavePdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have set mDirtyFlags to all ones by this point. This call narrows it to
    // 0x1, so hasPendingBindings reports true until executeBindings resets it to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
