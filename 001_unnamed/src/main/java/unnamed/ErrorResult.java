package unnamed;

/**
 * The text a REST request came back with: the reply body, or the error message when the request
 * failed (RestQueryTask, RestRequest.getResponse).
 */
public class ErrorResult
{
	public final String text;

	public ErrorResult(String text)
	{
		this.text = text;
	}
}
