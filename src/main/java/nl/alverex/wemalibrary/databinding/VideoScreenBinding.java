/*
 * Binds the video_screen layout, exposing a close button and a YouTube player view under a
 * ConstraintLayout root. Both inflate overloads create the layout and defer to bind. bind looks up
 * the close button and then the player, throwing a NullPointerException with the missing id's
 * resource name at the first gap. Otherwise it returns a binding whose fields all hold views.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import nl.alverex.wemalibrary.R;

public final class VideoScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  private VideoScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's top view; attaching afterwards with addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.youTube_player_view;
      YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      return new VideoScreenBinding((ConstraintLayout) rootView, closeBtn, youTubePlayerView);
    }
    // Reached only through a break, with id set to the lookup that failed, such as
    // youTube_player_view when only the player is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
