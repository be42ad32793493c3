/*
 * Shows one GiboData, set through setData. Nothing is observed, so later changes to the same
 * object appear only after setData is called again.
 */
package com.sydelin.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sydelin.base.R;
import com.sydelin.base.repo.GiboData;
import com.sydelin.base.repo.GiboDataKt;

/**
 * Binding for dialog_game_info: the record's fields, its byoyomi, each side's result and the
 * bookmark star.
 */
public class DialogGameInfoBinding extends DirtyFlagBinding {
  @NonNull public final TextView txtInfoSubject;
  @NonNull public final TextView txtInfoDate;
  @NonNull public final TextView txtInfoLocation;
  @NonNull public final TextView txtInfoBlack;
  @NonNull public final TextView txtInfoWhite;
  @NonNull public final TextView txtInfoResult;
  @NonNull public final TextView txtInfoTime;
  @NonNull public final ImageView imgInfoBookmark;

  @Nullable
  protected GiboData mData;


  public DialogGameInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No local fields are observed, and flag 0x1, for data changed, is the only flag.
    super(bindingComponent, root, 0, 0x1L);
    this.txtInfoSubject = root.findViewById(R.id.txt_info_subject);
    this.txtInfoDate = root.findViewById(R.id.txt_info_date);
    this.txtInfoLocation = root.findViewById(R.id.txt_info_location);
    this.txtInfoBlack = root.findViewById(R.id.txt_info_black);
    this.txtInfoWhite = root.findViewById(R.id.txt_info_white);
    this.txtInfoResult = root.findViewById(R.id.txt_info_result);
    this.txtInfoTime = root.findViewById(R.id.txt_info_time);
    this.imgInfoBookmark = root.findViewById(R.id.img_info_bookmark);
  }

  public void setData(@Nullable GiboData data) {
    this.mData = data;
    markDirty(0x1L);
  }

  @Nullable
  public GiboData getData() {
    return mData;
  }

  @Override
  protected void executeBindings() {
    // The flags are only cleared, because every bind rewrites all of the views.
    takeDirtyFlags();
    final GiboData data = mData;
    // Without data the views keep their layout text.
    if (data == null) {
      return;
    }
    txtInfoSubject.setText(data.getGameSubject());
    txtInfoDate.setText(data.getGameDate());
    txtInfoLocation.setText(data.getLocation());
    txtInfoBlack.setText("흑 " + data.getPlayerBlackName() + " " + data.getPlayerBlackLevel() + " " + data.isWinBlack());
    txtInfoWhite.setText("백 " + data.getPlayerWhiteName() + " " + data.getPlayerWhiteLevel() + " " + data.isWinWhite());
    // getDum is stored as REAL, so a value such as 6.5 prints with its decimal.
    txtInfoResult.setText(data.getResult() + " (덤 " + data.getDum() + ")");
    txtInfoTime.setText(data.getTimeLimit() + " / " + data.getCho());
    // The same bindBookmarkImage helper draws the star in the game list, so both screens show the
    // flag alike.
    GiboDataKt.bindBookmarkImage(imgInfoBookmark, data);
  }
}
