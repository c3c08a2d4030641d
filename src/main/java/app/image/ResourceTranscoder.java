/*
 * Converts a resource of type Z into a resource of type R using the given options.
 */
package app.image;

import app.threads.Resource;

import options.Options;

public interface ResourceTranscoder<Z, R> {
     Resource<R> transcode( Resource<Z> resource,  Options options);
}
