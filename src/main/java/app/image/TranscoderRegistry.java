/*
 * Keeps transcoder entries and answers which result classes a data class can reach.
 * getTranscodeClasses returns only resourceClass when dataClass is already assignable to it.
 * Otherwise it adds resourceClass once for each entry whose data class accepts dataClass and whose
 * output class is assignable to resourceClass.
 */
package app.image;

import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry {
    public final  ArrayList entries = new ArrayList();

    public final synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> resourceClass) {
        ArrayList<Class<R>> result = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (Entry entry : (ArrayList<Entry>) entries) {
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                // Adds resourceClass, not the entry's own class, so two matching entries put it in
                // the result twice.
                result.add(resourceClass);
            }
        }
        return result;
    }

    public static final class Entry<Z, R> {
        public final  Class<Z> dataClass;
        public final  Class<R> resourceClass;
        public final  ResourceTranscoder<Z, R> transcoder;
        public Entry( Class<Z> dataClass,  Class<R> resourceClass,  ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
