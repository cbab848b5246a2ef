package callback;

import com.rensalia.picture.entity.PicDescription;

/** Told when the picker has saved a photo for one description (its localPicturePath is set). */
public interface PictureSavedCallback {
    void onPictureSaved(PicDescription description);
}
