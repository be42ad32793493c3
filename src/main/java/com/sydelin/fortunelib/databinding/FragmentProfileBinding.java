/*
 * Links the profile screen to a ProfileViewModel in both directions. Radio clicks pass an enum
 * constant's name to changeGender or changeLunar. The sajuProfile LiveData, observed as local
 * field 0, sets the three texts and the checked state of all five radio buttons. Setting a view
 * model marks flag 0x2 and re-registers the observation, and each emission marks flag 0x1 and
 * triggers another bind.
 */
package com.sydelin.fortunelib.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sydelin.base.databinding.DirtyFlagBinding;
import com.sydelin.fortunelib.R;
import com.sydelin.fortunelib.config.GENDER;
import com.sydelin.fortunelib.config.LunarType;
import com.sydelin.fortunelib.profile.ProfileViewModel;
import com.sydelin.fortunelib.profile.SajuProfile;

/**
 * Binding for fragment_profile: shows viewmodel.sajuProfile and sends the gender and calendar
 * choices to the view model by their enum names.
 */
public class FragmentProfileBinding extends DirtyFlagBinding {
  @NonNull public final TextView txtProfileName;
  @NonNull public final TextView txtProfileBirth;
  @NonNull public final TextView txtProfileTime;
  @NonNull public final RadioButton radioMale;
  @NonNull public final RadioButton radioFemale;
  @NonNull public final RadioButton radioSolar;
  @NonNull public final RadioButton radioLunar;
  @NonNull public final RadioButton radioLeap;

  @Nullable
  protected ProfileViewModel mViewmodel;

  public FragmentProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Flags 0x1: sajuProfile changed, 0x2: viewmodel changed.
    super(bindingComponent, root, 1, 0x3L);
    this.txtProfileName = root.findViewById(R.id.txt_profile_name);
    this.txtProfileBirth = root.findViewById(R.id.txt_profile_birth);
    this.txtProfileTime = root.findViewById(R.id.txt_profile_time);
    this.radioMale = root.findViewById(R.id.radio_male);
    this.radioFemale = root.findViewById(R.id.radio_female);
    this.radioSolar = root.findViewById(R.id.radio_solar);
    this.radioLunar = root.findViewById(R.id.radio_lunar);
    this.radioLeap = root.findViewById(R.id.radio_leap);
    // Each listener reads mViewmodel at click time, so a click before setViewmodel, or after it is
    // set to null, does nothing.
    radioMale.setOnClickListener(v -> { if (mViewmodel != null) mViewmodel.changeGender(GENDER.MALE.name()); });
    radioFemale.setOnClickListener(v -> { if (mViewmodel != null) mViewmodel.changeGender(GENDER.FEMALE.name()); });
    radioSolar.setOnClickListener(v -> { if (mViewmodel != null) mViewmodel.changeLunar(LunarType.SOLAR.name()); });
    radioLunar.setOnClickListener(v -> { if (mViewmodel != null) mViewmodel.changeLunar(LunarType.LUNAR.name()); });
    radioLeap.setOnClickListener(v -> { if (mViewmodel != null) mViewmodel.changeLunar(LunarType.LEAP.name()); });
  }

  public void setViewmodel(@Nullable ProfileViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    markDirty(0x2L);
  }

  @Nullable
  public ProfileViewModel getViewmodel() {
    return mViewmodel;
  }

  @Override
  protected void executeBindings() {
    final long dirtyFlags = takeDirtyFlags();
    if ((dirtyFlags & 0x2L) != 0) {
      // Registration changes only along with the view model. A null view model passes null, which
      // drops any earlier observation.
      updateLiveDataRegistration(0, mViewmodel != null ? mViewmodel.getSajuProfile() : null);
    }
    // getSajuProfile() is read again on every bind rather than cached, so a bind triggered by flag
    // 0x1 alone still sees the latest value.
    final SajuProfile profile = mViewmodel != null ? mViewmodel.getSajuProfile().getValue() : null;
    if (profile == null) {
      // Until the LiveData holds a value, the views keep their current state.
      return;
    }
    txtProfileName.setText(profile.getUserName());
    txtProfileBirth.setText(profile.getBirthInfo());
    txtProfileTime.setText(profile.getBirthTIme());
    // Each button's checked state comes from its own check, so the profile decides which ones are
    // on. A profile matching MALE's name checks radioMale and unchecks radioFemale.
    radioMale.setChecked(profile.checkGeder(GENDER.MALE.name()));
    radioFemale.setChecked(profile.checkGeder(GENDER.FEMALE.name()));
    radioSolar.setChecked(profile.checkLunar(LunarType.SOLAR.name()));
    radioLunar.setChecked(profile.checkLunar(LunarType.LUNAR.name()));
    radioLeap.setChecked(profile.checkLunar(LunarType.LEAP.name()));
  }
}
