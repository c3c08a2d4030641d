/*
 * Gathers the inputs for a playable item. The no-argument constructor fills defaults and build
 * converts them into a PlayableItem. The other constructor instead fills the same Object fields
 * with providers wired from an AppComponent2.
 */
package app.ads3;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

import mediaconfig.OptionsBuilder;

public final class RequestBuilder 
{
	public Object uri;
	public final Object entries;
	public final Object sequence;
	public Object id;
	public final Object metadataInfo;
	public final Object optionsBuilder;
	public final Object clipOptions;
	public final Object bindings;

	public RequestBuilder() {
		this.clipOptions = new ClipOptions();
		this.optionsBuilder = new OptionsBuilder();
		this.entries = Collections.emptyList();
		this.sequence = ImmutableSeq.EMPTY;
		this.bindings = new StaticBindings();
		this.metadataInfo = MetadataInfo.EMPTY;
	}

	/**
	 * build casts each field to a concrete type, so it relies on the values that the default
	 * constructor and callers set.
	 */
	public final PlayableItem build() {
		Uri uri = (Uri) this.uri;
		LocalEntry entry = null;
		// A LocalEntry is created only when uri is set. With uri and id both null, the item gets
		// an id of "" and no entry.
		if (uri != null) {
			List list = (List) this.entries;
			Seq source = (Seq) this.sequence;
			entry = new LocalEntry(uri,list,source);
		}
		String str = (String) this.id;
		if (str == null) {
			str = "";
		}
		String str2 = str;
		ClipOptions clip = (ClipOptions) this.clipOptions;
		ClipSettings clipSettings = new ClipSettings(clip,null);
		PlayableItem item = new PlayableItem(str2,clipSettings,entry,new LiveSettings(), ItemMetadata.EMPTY,(MetadataInfo) this.metadataInfo);
		return item;
	}

	/**
	 * The assignment order matters here: entries and sequence are built before bindings, and
	 * bindings is built before metadataInfo, which consumes all three.
	 */
	public RequestBuilder(AppComponent2 appComponent2, Context context, String cardToken) 
	{
		this.uri = this;
		this.id = appComponent2;
		this.clipOptions = InstanceProvider.of(context);
		this.optionsBuilder = InstanceProvider.of(cardToken);
		AppComponent2 component = (AppComponent2) this.id;
		SourceProvider format = component.formatProvider;
		SourceProvider locale = component.localeProvider;
		this.entries = new ContextLocaleFactory((ValueSource) this.clipOptions, format, locale);
		this.sequence = Providers.cached(new WrapperFactory(format, 6));
		SourceProvider threadPool = component.threadPoolProvider;
		this.bindings = Providers.cached(new ComposedFactory((ValueSource) this.clipOptions, threadPool, component.injectorRef, (ValueSource) this.entries, (ValueSource) this.sequence, ClipOptions.DEFAULT_FACTORY, component.settingsStore, 1));
		this.metadataInfo = Providers.cached(new AssembledFactory(component.injectorRef, (ValueSource) this.clipOptions, (ValueSource) this.optionsBuilder, (ValueSource) this.bindings, (ValueSource) this.sequence, component.settingsStore, component.adCacheProvider, 2));
	}
}
