package app.registry;

import android.content.Context;

import com.bumptech.glide.d_2;

/**
 * Both registerComponents hooks do nothing here, and isEnabled is always true. Subclasses override
 * what they need.
 */
public abstract class DefaultComponentRegistrar extends BaseComponentRegistrar implements SearchRows {
  @Override
  public void registerComponents(Context context, d_2 config) {
  }
  public boolean isEnabled() {
    return true;
  }
}
