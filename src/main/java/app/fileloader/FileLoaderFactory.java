/*
 * Acts as a Glide decoder that accepts any File model and returns it unchanged, wrapped in a
 * FileResource; width, height and options are ignored.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {

    @Override public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileResource(model);
    }

    @Override public boolean handles(@NonNull File model, @NonNull Options options) {
        return true;
    }
}
