// Stand-in for the navigation engine's route event batch (navigation engine, not rebuilt).
package e3;

public class QuanoTorEventInfo {
}
