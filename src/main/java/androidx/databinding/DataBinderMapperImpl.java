/*
 * Maps a layout resource id to the binding class written for that layout, so DataBindingUtil can
 * build the binding for an inflated view. A layout other than the three listed yields null.
 */
package androidx.databinding;

import android.view.View;

import com.sydelin.base.R;
import com.sydelin.base.databinding.ActivityGameBinding;
import com.sydelin.base.databinding.DialogGameInfoBinding;
import com.sydelin.fortunelib.databinding.FragmentProfileBinding;

/**
 * Hands DataBindingUtil the binding written for each bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_game) {
      return new ActivityGameBinding(component, view);
    } else if (layoutId == R.layout.dialog_game_info) {
      return new DialogGameInfoBinding(component, view);
    } else if (layoutId == R.layout.fragment_profile) {
      return new FragmentProfileBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only single-root inflations are bound. A view array of any other length gets null.
    return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
