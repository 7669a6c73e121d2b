/*
 * Receives work spec ids whose constraints have all become met, or have become unmet.
 */
package app.work.constraints;

import java.util.List;

public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
