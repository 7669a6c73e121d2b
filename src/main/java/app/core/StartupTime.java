/*
 * Holds three startup timestamps fixed at construction and exposes them through the Firebase
 * StartupTime getters, with equality and hashing over the same three values.
 */
package app.core;

public final class StartupTime extends com.google.firebase.StartupTime {
  public final long epochMillis;
  public final long elapsedRealtime;
  public final long uptimeMillis;

  @Override
  public final String toString() {
    return new StringBuilder("StartupTime{epochMillis=").append(epochMillis).append(", elapsedRealtime=")
        .append(elapsedRealtime).append(", uptimeMillis=").append(uptimeMillis).append("}").toString();
  }

  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  @Override // com.google.firebase.StartupTime
  public final long getElapsedRealtime() {
    return this.elapsedRealtime;
  }

  @Override // com.google.firebase.StartupTime
  public final long getEpochMillis() {
    return this.epochMillis;
  }

  @Override // com.google.firebase.StartupTime
  public final long getUptimeMillis() {
    return this.uptimeMillis;
  }

  /**
   * Accepts any Firebase StartupTime and compares through its getters, so the concrete class does not
   * matter, only the three values.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.google.firebase.StartupTime)) {
      return false;
    }
    com.google.firebase.StartupTime other = (com.google.firebase.StartupTime) obj;
    return this.epochMillis == other.getEpochMillis() && this.elapsedRealtime == other.getElapsedRealtime() && this.uptimeMillis == other.getUptimeMillis();
  }

  @Override
  public final int hashCode() {
    long epoch = this.epochMillis;
    // Each long is folded to an int by XOR of its halves, then mixed in turn with the multiplier
    // 1000003, so two instances with equal fields always hash alike, matching equals.
    int hash = (((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003;
    long elapsed = this.elapsedRealtime;
    int hash2 = (hash ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003;
    long uptime = this.uptimeMillis;
    return hash2 ^ ((int) (uptime ^ (uptime >>> 32)));
  }
}
