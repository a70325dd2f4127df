/*
 * Declares a ConnectionHelper.ConnectionFactory that adds no members of its own.
 */
package network;

import bb.ConnectionHelper;

public class UrlConnectionFactory implements ConnectionHelper.ConnectionFactory {
}
