package app.briefing;

/**
 * Outcome of the update check: HasUpdate (a newer release), Success (no newer one) or Failure.
 */
public abstract class SyncResult {
}
