/*
 * Immutable response value that pairs a status code with how long to wait before the next request.
 * Equality, hashing and text output all use both fields, and the status is compared through
 * StatusCodes rather than by raw int.
 */
package app.backend;

import status.StatusCodes;
import text.SpannableHelper;

public final class BackendResponseData extends BackendResponseBase {

    public final int status;

    public final long nextRequestWaitMillis;

    public BackendResponseData(int status, long nextRequestWaitMillis) {
        // A status of zero is treated as absent and rejected, so every instance holds a non-zero
        // status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            return (obj instanceof BackendResponseBase) && StatusCodes.isSame(this.status, ((BackendResponseBase) obj).getStatus()) && this.nextRequestWaitMillis == ((BackendResponseBase) obj).getNextRequestWaitMillis();
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the status through its StatusCodes ordinal so that it stays consistent with the
        // StatusCodes.isSame check in equals.
        int hash = (StatusCodes.ordinal(this.status) ^ 1000003) * 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into 32 bits by XOR-ing the high half into the low half. For
        // example, a wait of 2^32 + 5 hashes to 1 ^ 5 = 4.
        return hash ^ ((int) (waitMillis ^ (waitMillis >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder builder = SpannableHelper.newBuilder("BackendResponse{status=");
        builder.append(androidx.activity.result.c_2.m(this.status));
        builder.append(", nextRequestWaitMillis=");
        builder.append(this.nextRequestWaitMillis);
        builder.append("}");
        return builder.toString();
    }
}
