/*
 * Gives Gson the generic list type needed to parse package JSON.
 */
package app.credits;

import com.dralador.basegpt.model.InappPackagesModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class InappPackagesTypeToken extends TypeToken<ArrayList<InappPackagesModel>> {

}
