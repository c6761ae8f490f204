/*
 * Callback that receives a non-null LayoutConfig result.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResponseCallback {
  void onResult(@NonNull LayoutConfig layoutConfig);
}
