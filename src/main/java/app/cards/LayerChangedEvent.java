package app.cards;

/**
 * Posted when the editor changed the selected layer's text style (font, colour, alignment).
 */
public class LayerChangedEvent {
}
