/*
 * Binds the pdf_webview_library layout, exposing a custom title text, a toolbar and a WebView
 * beneath a LinearLayout root. inflate creates the views and delegates to bind. bind resolves each
 * child by id in order and throws a NullPointerException naming the first one missing, so every
 * field of a returned binding is non-null.
 */
package nl.alverex.wemalibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.alverex.wemalibrary.R;

public final class PdfWebviewLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webview;

  private PdfWebviewLibraryBinding(@NonNull LinearLayout rootView, @NonNull TextView customTitle,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.customTitle = customTitle;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfWebviewLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfWebviewLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; when
    // attachToParent is true it is added to parent, so parent may then not be null.
    View root = inflater.inflate(R.layout.pdf_webview_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfWebviewLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id left at that lookup, so for instance a
    // missing toolbar reports toolbar even though custom_title was found.
    missingId: {
      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new PdfWebviewLibraryBinding((LinearLayout) rootView, customTitle, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
