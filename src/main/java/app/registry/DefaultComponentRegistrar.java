package app.registry;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Both hooks (registerComponents, applyOptions) do nothing here, and isEnabled is always true. Subclasses override
 * what they need.
 */
public abstract class DefaultComponentRegistrar extends BaseComponentRegistrar {
  public void applyOptions(Context context, GlideBuilder config) {
  }
  public boolean isEnabled() {
    return true;
  }
}
