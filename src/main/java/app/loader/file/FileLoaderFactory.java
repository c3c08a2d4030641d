package app.loader.file;

import java.io.File;

import app.loader.core.DecodeOptions;
import app.loader.core.ResourceDecoder;

import app.threads.Resource;

/**
 * Accepts every input and wraps it in a FileFetcher, ignoring width, height and options.
 */
public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions options) {
        // The input must be a File; handles accepts everything, so this cast is the only type
        // check.
        return new FileFetcher((File) obj);
    }
}
