package app.credits;

import com.dralador.basegpt.model.InappPackagesModel;

import java.util.ArrayList;

/**
 * A named subclass keeps ArrayList<InappPackagesModel> in its generic superclass signature, which
 * erasure would otherwise drop.
 */
public final class InappPackagesTypeToken extends s8.a_2<ArrayList<InappPackagesModel>> {

}
