/*
 * Implements the Glide registration hook as an empty method, so subclasses override it only when
 * they need to.
 */
package app.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class BaseComponentRegistrar implements ComponentRegistrar {
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
  }
}
