package com.sydelin.base.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The dirty-flag bookkeeping the hand-written bindings share: each binding names its flags, a
 * change of observed local field i marks bit i, and executeBindings takes the flags once.
 */
public abstract class DirtyFlagBinding extends ViewDataBinding {
  private final long allFlags;

  private long mDirtyFlags;

  protected DirtyFlagBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount, long allFlags) {
    super(bindingComponent, root, localFieldCount);
    this.allFlags = allFlags;
    setRootTag(root);
    invalidateAll();
  }

  protected void markDirty(long flag) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    requestRebind();
  }

  // Returns the flags set since the last call and clears them.
  protected long takeDirtyFlags() {
    synchronized (this) {
      final long dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
      return dirtyFlags;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    markDirty(allFlags);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    markDirty(1L << localFieldId);
    return true;
  }
}
