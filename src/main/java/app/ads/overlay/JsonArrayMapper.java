/*
 * Turns a JSON array of ad responses into a pending result. An empty array fails at once. When the
 * request asks for more than one ad, each slot gets its own processed or failed result and they
 * are combined. Otherwise only the first element is processed, and its result is transformed on
 * the processor's executor.
 */
package app.ads.overlay;

import com.google.android.gms.internal.ads.zzeby;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayMapper implements AsyncMapper {
    public final AdResponseProcessor processor;
    public final ServerTransaction transaction;
    public final AdConfig adConfig;

    public JsonArrayMapper(AdResponseProcessor processor, ServerTransaction transaction, AdConfig adConfig) {
        this.processor = processor;
        this.transaction = transaction;
        this.adConfig = adConfig;
    }

    @Override // app.ads.overlay.AsyncMapper
    public final PendingResult mapJsonArray(Object obj) throws JSONException {
        AdResponseProcessor processor = this.processor;
        ServerTransaction transaction = this.transaction;
        AdConfig adConfig = this.adConfig;
        // The argument must be a JSONArray, otherwise the cast throws ClassCastException.
        JSONArray jsonArray = (JSONArray) obj;
        Objects.requireNonNull(processor);
        if (jsonArray.length() == 0) {
            return new FailedResult(new zzeby(3));
        }
        if (((RequestSettings) transaction.request.config).adCount > 1) {
            int length = jsonArray.length();
            // The tracker expects only as many results as can actually be processed. With 2
            // elements and adCount 3 it is told 2, while the list below still holds 3 entries, the
            // last a failed result.
            processor.tracker.setExpectedCount(Math.min(length, ((RequestSettings) transaction.request.config).adCount));
            ArrayList arrayList = new ArrayList(((RequestSettings) transaction.request.config).adCount);
            for (int i = 0; i < ((RequestSettings) transaction.request.config).adCount; i++) {
                if (i < length) {
                    arrayList.add(processor.process(transaction, adConfig, jsonArray.getJSONObject(i)));
                } else {
                    // Pad missing slots with failed results
                    arrayList.add(new FailedResult(new zzeby(3)));
                }
            }
            return ResultUtils.allOf(arrayList);
        }
        // With adCount of 1 or less, elements after the first are ignored; getJSONObject throws
        // JSONException if that element is not an object.
        return ResultUtils.transform(processor.process(transaction, adConfig, jsonArray.getJSONObject(0)), ResultTransform.INSTANCE, processor.executor);
    }
}
