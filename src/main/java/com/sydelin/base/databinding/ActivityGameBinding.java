/*
 * Keeps two text views in step with a GiboData LiveData. Setting the view model marks flag 0x2,
 * which re-reads and re-observes gameData(). Each emission of that LiveData marks flag 0x1 and
 * triggers another bind.
 */
package com.sydelin.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.sydelin.base.R;
import com.sydelin.base.game.GameViewModel;
import com.sydelin.base.repo.GiboData;

/**
 * Binding for activity_game: the players and the move reached, from gameViewModel.gameData().
 */
public class ActivityGameBinding extends DirtyFlagBinding {
  @NonNull
  public final TextView txtGamePlayers;

  @NonNull
  public final TextView txtGameMove;

  @Nullable
  protected GameViewModel mGameViewModel;

  // The LiveData gameData() returned for the current view model, observed as local field 0.
  @Nullable
  private LiveData<GiboData> mGameViewModelGameData;

  public ActivityGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Flags 0x1: gameData changed, 0x2: gameViewModel changed.
    super(bindingComponent, root, 1, 0x3L);
    this.txtGamePlayers = root.findViewById(R.id.txt_game_players);
    this.txtGameMove = root.findViewById(R.id.txt_game_move);
  }

  public void setGameViewModel(@Nullable GameViewModel gameViewModel) {
    this.mGameViewModel = gameViewModel;
    markDirty(0x2L);
  }

  @Nullable
  public GameViewModel getGameViewModel() {
    return mGameViewModel;
  }

  @Override
  protected void executeBindings() {
    final long dirtyFlags = takeDirtyFlags();
    // gameData() is called and re-registered only when the view model changes. A data-only change
    // reuses the cached LiveData, and passing null drops the earlier observation.
    if ((dirtyFlags & 0x2L) != 0) {
      mGameViewModelGameData = mGameViewModel != null ? mGameViewModel.gameData() : null;
      updateLiveDataRegistration(0, mGameViewModelGameData);
    }
    final GiboData data = mGameViewModelGameData != null ? mGameViewModelGameData.getValue() : null;
    // Until the LiveData holds a value, the text views keep what they last showed.
    if (data != null) {
      txtGamePlayers.setText("흑 " + data.getPlayerBlackName() + " vs 백 " + data.getPlayerWhiteName());
      txtGameMove.setText(data.getCurrentPosition() + "수");
    }
  }
}
