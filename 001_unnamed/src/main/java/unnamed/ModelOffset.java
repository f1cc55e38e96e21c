package unnamed;

/**
 * The three kinds ScrollbarRenderer.getKinds lists, in this order: solid, outline and textured.
 */
public class ModelOffset {
	static final ModelOffset SOLID = new ModelOffset();
	static final ModelOffset OUTLINE = new ModelOffset();
	static final ModelOffset TEXTURED = new ModelOffset();

	ModelOffset() {
	}
}
