/*
 * Runnable that dispatches on an action code and casts target and argument to the types each
 * branch needs. The branches complete a task result, record an active experiment, deliver a stream
 * message, add to a lazily filled provider set, switch a panel between loading and text display,
 * or submit a chat prompt.
 */
package app.chat;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dralador.supergpt.R;

import java.util.Date;

import app.components.LazyProviderSet;
import app.components.ValueProvider;
import app.experiments.ExperimentData;
import app.experiments.ExperimentException;
import app.experiments.ExperimentInfo;
import app.experiments.ExperimentRegistrar;
import app.logging.DebugLog;
import app.logging.MessagingLog;
import app.media.GifAnimation;
import app.remote.StreamBase;
import app.tasks.ResultSource;
import app.tasks.ResultSupplier;
import app.text.TextBuilders;
import app.ui.actions.CustomPanel;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final Object argument;
    public final int action;

    public DeferredAction(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Used for any code not listed. A failure in compute() is stored on the source rather
            // than thrown, so the source ends up holding either a result or an exception.
            default: {
                ResultSupplier supplier = (ResultSupplier) this.target;
                ResultSource source = (ResultSource) this.argument;
                try {
                    source.setResult(supplier.compute());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            }
            case 5: {
                ExperimentRegistrar registrar = (ExperimentRegistrar) this.target;
                ExperimentData data = (ExperimentData) this.argument;
                try {
                    MessagingLog.debug("Updating active experiment: " + data.toString());
                    // The start time arrives as epoch milliseconds and is wrapped in a Date. The
                    // trigger timeout and time to live are passed through as milliseconds.
                    registrar.experimentStore.addActiveExperiment(new ExperimentInfo(data.getExperimentId(), data.getVariantId(),
                            data.getTriggerEvent(), new Date(data.getStartTimeMillis()), data.getTriggerTimeoutMillis(),
                            data.getTimeToLiveMillis()));
                } catch (ExperimentException e) {
                    // A failed registration is only logged as a warning and not rethrown.
                    MessagingLog.warn(TextBuilders.of("Unable to set experiment as active with ABT, missing analytics?\n")
                            .append(e.getMessage()).toString());
                }
                break;
            }
            case 4: {
                StreamBase.Callback callback = (StreamBase.Callback) this.target;
                Object message = this.argument;
                // The stream is identified in the log by its class name and its identity hash in
                // hex, so log lines from different stream instances can be told apart.
                DebugLog.log(1, callback.this$0.getClass().getSimpleName(), "(%x) Stream received: %s",
                        System.identityHashCode(callback.this$0), message);
                callback.this$0.onMessage(message);
                break;
            }
            case 3: {
                LazyProviderSet providerSet = (LazyProviderSet) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                // Locking on the set keeps the null check and the add atomic. While values is
                // still null, providers are queued unevaluated in pending. Once values exists,
                // each provider is evaluated at once and its value stored.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pending.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                break;
            }
            case 2: {
                CustomPanel panel = (CustomPanel) this.target;
                Activity activity = (Activity) this.argument;
                // Loading state: plays the dots GIF through Glide, shows it, clears the text and
                // hides the layout. Action 1 reverses these visibilities.
                Glide.with(activity).as(GifAnimation.class).apply(RequestManager.DECODE_TYPE_GIF).load(R.raw.dots).into(panel.dotsImage);
                panel.dotsImage.setVisibility(0);
                panel.textView.setText("");
                panel.layoutView.setVisibility(8);
                break;
            }
            case 1: {
                CustomPanel panel = (CustomPanel) this.target;
                // Streamed chunks are appended rather than replacing the text, so the panel builds
                // up the full reply.
                panel.textView.append((String) this.argument);
                panel.dotsImage.setVisibility(8);
                panel.layoutView.setVisibility(0);
                break;
            }
            case 0: {
                ((ChatCompletionListener) this.target).chat.submitPrompt((String) this.argument);
            }
        }
    }
}
