/*
 * Defines a status contract with a readiness check, plus nested marker classes for loading, idle,
 * success, failure, empty, timeout and cancelled that all extend the empty StatusBase.
 */
package app.status;

public interface Status {

  final class Loading extends Status.StatusBase {}

  final class Idle extends Status.StatusBase {}

  final class Success extends Status.StatusBase {}

  final class Failure extends Status.StatusBase {}

  final class Empty extends Status.StatusBase {}

  final class Timeout extends Status.StatusBase {}

  final class Cancelled extends Status.StatusBase {}

  abstract class StatusBase {}

  boolean isReady();
}
