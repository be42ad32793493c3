package com.sydelin.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sydelin.base.R;
import com.sydelin.base.game.GameViewModel;
import com.sydelin.base.repo.GiboData;

/**
 * Binding for activity_game: the players and the move reached, from gameViewModel.gameData().
 */
public class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtGamePlayers;

  @NonNull
  public final TextView txtGameMove;

  @Nullable
  protected GameViewModel mGameViewModel;

  // The LiveData gameData() returned for the current view model, observed as local field 0.
  @Nullable
  private LiveData<GiboData> mGameViewModelGameData;

  // 0x1: gameData changed, 0x2: gameViewModel changed.
  private long mDirtyFlags = 0x3L;

  public ActivityGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    this.txtGamePlayers = root.findViewById(R.id.txt_game_players);
    this.txtGameMove = root.findViewById(R.id.txt_game_move);
    setRootTag(root);
    invalidateAll();
  }

  public void setGameViewModel(@Nullable GameViewModel gameViewModel) {
    this.mGameViewModel = gameViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public GameViewModel getGameViewModel() {
    return mGameViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      mGameViewModelGameData = mGameViewModel != null ? mGameViewModel.gameData() : null;
      updateLiveDataRegistration(0, mGameViewModelGameData);
    }
    final GiboData data = mGameViewModelGameData != null ? mGameViewModelGameData.getValue() : null;
    if (data != null) {
      txtGamePlayers.setText("흑 " + data.getPlayerBlackName() + " vs 백 " + data.getPlayerWhiteName());
      txtGameMove.setText(data.getCurrentPosition() + "수");
    }
  }
}
