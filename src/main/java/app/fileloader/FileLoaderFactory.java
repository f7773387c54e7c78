package app.fileloader;

import androidx.annotation.NonNull;

import decode.Options;
import decode.ResourceDecoder;

import com.velrodor.base2.ui.glide.load.engine.Resource;

import java.io.File;

/**
 * Decodes a File model into a resource wrapping that same File, with no reading or conversion.
 */
public class FileLoaderFactory implements ResourceDecoder<File, File> {

    @Override public Resource<File> decode(@NonNull File model, int width, int height, @NonNull Options options) {
        return new FileResource(model);
    }

    @Override public boolean handles(@NonNull File model, @NonNull Options options) {
        // Accepts every File regardless of options.
        return true;
    }
}
