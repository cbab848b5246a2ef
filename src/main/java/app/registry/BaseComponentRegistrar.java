package app.registry;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;

/**
 * Empty default so subclasses only override the hooks they use.
 */
public abstract class BaseComponentRegistrar implements ComponentRegistrar {
  @Override
  public void registerComponents(Context context, c_2 glide, j_2 registry) {
  }
}
