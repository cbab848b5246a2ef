package app.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Hook that receives the context plus the Glide and Registry instances to register into.
 */
@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, Glide glide, Registry registry);
}
