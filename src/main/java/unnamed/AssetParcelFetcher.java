/*
 * Plugs asset loading into Glide's AssetPathFetcher so that an asset path yields a
 * ParcelFileDescriptor. The base class calls loadResource to open the asset and close to release
 * it, and getDataClass tells Glide which data type this fetcher produces.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

public class AssetParcelFetcher extends AssetPathFetcher<ParcelFileDescriptor> {
  public AssetParcelFetcher(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  @Override
  @NonNull
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  protected void close(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  protected ParcelFileDescriptor loadResource(AssetManager assetManager, String assetPath)
      throws IOException {
    return assetManager.openFd(assetPath).getParcelFileDescriptor();
  }
}
