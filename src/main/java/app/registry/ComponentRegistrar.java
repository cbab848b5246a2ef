package app.registry;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;

/**
 * Hook that receives the context plus the c_2 and j_2 instances to register into.
 */
@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Context context, c_2 glide, j_2 registry);
}
